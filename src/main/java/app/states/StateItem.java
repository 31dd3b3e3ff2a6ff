package app.states;

import java.io.Serializable;

/**
 * One state of GET api/states: {id, name}.
 */
public class StateItem implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
