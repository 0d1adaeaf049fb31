/*
 * Immutable value that holds one permission's name, whether it is granted, and whether a rationale
 * should be shown; equals and hashCode both use all three fields, so two instances match only when
 * every field matches.
 */
package cn.teltevex.afframework.permission;

public class Permission {
    /**
     * 权限的名称名
     */
    public final String name;
    /**
     * 是否已被授权
     */
    public final boolean granted;

    /**
     * True when a request rationale should be shown for this permission; the two-argument
     * constructor always sets it to false.
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Package-private, so only code in this package creates instances; it passes false as the
     * rationale flag.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Permission that = (Permission) o;

        // name must be non-null here and in hashCode, since both call methods on it directly.
        return granted == that.granted
                && shouldShowRequestPermissionRationale == that.shouldShowRequestPermissionRationale
                && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
