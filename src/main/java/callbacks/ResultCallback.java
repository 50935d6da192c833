/*
 * Declares a generic four-value callback; ArtworkAdapter reports each tap through it.
 */
package callbacks;

/** Hands a result of four parts back to whoever registered for it. */
public interface ResultCallback<A, B, C, D> {
    void onResult(A a, B b, C c, D d);
}
