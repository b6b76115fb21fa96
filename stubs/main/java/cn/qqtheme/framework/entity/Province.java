/* Stand-in for the wheel-picker library: a province with its cities, read by Gson from city.json. */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;

public class Province extends Area {
    private ArrayList<City> cities;

    public ArrayList<City> getCities() {
        return cities;
    }
}
