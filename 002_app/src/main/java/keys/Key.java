package keys;

/**
 * A typed key known by its name (see app.image.ImageKeys).
 */
public class Key<T> {
    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Key{name='" + name + "'}";
    }
}
