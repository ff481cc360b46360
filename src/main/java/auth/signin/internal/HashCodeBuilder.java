/*
 * Accumulates a hash by multiplying the running value by 31 and adding each appended value's hash.
 */
package auth.signin.internal;

public class HashCodeBuilder {
    private static int prime = 31;
    private int hash = 1;

    public HashCodeBuilder append(Object obj) {
        // Null adds 0; for example, appending null and then true gives 31*(31*1+0)+1 = 962.
        this.hash = (prime * this.hash) + (obj == null ? 0 : obj.hashCode());
        return this;
    }

    public int toHashCode() {
        return this.hash;
    }

    public final HashCodeBuilder appendBoolean(boolean z) {
        this.hash = (prime * this.hash) + (z ? 1 : 0);
        return this;
    }
}
