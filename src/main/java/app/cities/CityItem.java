package app.cities;

import java.io.Serializable;

/**
 * One city (district) of GET api/states/{stateId}/cities: {id, name}.
 */
public class CityItem implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
