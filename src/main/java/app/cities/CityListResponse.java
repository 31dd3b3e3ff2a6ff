package app.cities;

import java.util.ArrayList;

/**
 * Answer of GET api/states/{stateId}/cities: {"data": [CityItem]}.
 */
public class CityListResponse {
    public ArrayList<CityItem> data;

    public ArrayList getList() {
        return data;
    }
}
