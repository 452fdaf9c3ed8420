/*
 * Holds one local pickup location in memory as an id, a name and an address string, with a getter
 * and a setter for each.
 */
package app.model;

/**
 * A local pickup location.
 */
public class PickupLocation {
    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
