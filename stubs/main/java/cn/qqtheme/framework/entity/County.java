/* Stand-in for the wheel-picker library: a county, read by Gson from city.json. */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
