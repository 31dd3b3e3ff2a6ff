package app.states;

import java.util.ArrayList;

/**
 * Answer of GET api/states: {"data": [StateItem]}.
 */
public class StateListResponse {
    public ArrayList<StateItem> data;

    public ArrayList getList() {
        return data;
    }
}
