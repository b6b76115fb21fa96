/* Stand-in for the wheel-picker library: a city with its counties, read by Gson from city.json. */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;

public class City extends Area {
    private ArrayList<County> counties;

    public ArrayList<County> getCounties() {
        return counties;
    }
}
