/* Stand-in for the wheel-picker library: province / city / county picker dialog with three linked wheels. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.widget.WheelView;

/**
 * Builds three WheelViews, each starting on the named item, and refills the wheel below whenever
 * one changes; on submit it maps the three selected indexes back to the Province, City and County
 * objects, giving null for a city or county whose wheel reports a negative index.
 */
public class AddressPicker extends BasePicker {
    private final ArrayList<Province> provinces;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener onAddressPickListener;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Names to start on; a name not found starts that wheel on its first item. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    @Override
    protected List<WheelView> makeWheels() {
        provinceWheel = new WheelView(activity);
        cityWheel = new WheelView(activity);
        countyWheel = new WheelView(activity);

        int p = indexOf(provinces, selectedProvince);
        List<City> cities = citiesAt(p);
        int c = indexOf(cities, selectedCity);
        List<County> counties = countiesAt(cities, c);
        provinceWheel.setItems(names(provinces), p);
        cityWheel.setItems(names(cities), c);
        countyWheel.setItems(names(counties), indexOf(counties, selectedCounty));

        provinceWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityWheel.setItems(names(citiesAt(index)), 0);
            }
        });
        cityWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                countyWheel.setItems(names(countiesAt(citiesAt(provinceWheel.getSelectedIndex()), index)), 0);
            }
        });
        return Arrays.asList(provinceWheel, cityWheel, countyWheel);
    }

    @Override
    protected void onSubmit() {
        int p = provinceWheel.getSelectedIndex();
        if (onAddressPickListener == null || p < 0) {
            return;
        }
        List<City> cities = citiesAt(p);
        int c = cityWheel.getSelectedIndex();
        List<County> counties = countiesAt(cities, c);
        int n = countyWheel.getSelectedIndex();
        onAddressPickListener.onAddressPicked(provinces.get(p),
                c < 0 ? null : cities.get(c),
                n < 0 ? null : counties.get(n));
    }

    private List<City> citiesAt(int provinceIndex) {
        if (provinceIndex < 0 || provinces.get(provinceIndex).getCities() == null) {
            return Collections.emptyList();
        }
        return provinces.get(provinceIndex).getCities();
    }

    private static List<County> countiesAt(List<City> cities, int cityIndex) {
        if (cityIndex < 0 || cityIndex >= cities.size() || cities.get(cityIndex).getCounties() == null) {
            return Collections.emptyList();
        }
        return cities.get(cityIndex).getCounties();
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static List<String> names(List<? extends Area> areas) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
