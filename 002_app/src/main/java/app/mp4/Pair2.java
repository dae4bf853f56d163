/*
 * An immutable pair of two values, either of which may be null. Two pairs are equal when both are
 * Pair2 and each component is equal or both are null. The hash combines the component hashes with
 * a multiplier of 31.
 */
package app.mp4;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (Pair2.class != obj.getClass())
            return false;

        Pair2 other = (Pair2) obj;
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first))
            return false;
        if (second == null) {
            if (other.second != null)
                return false;
        } else if (!second.equals(other.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null component adds 0. For example, first hashing to 5 and second null gives (31*1 +
        // 5)*31 + 0 = 1116.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }
}
