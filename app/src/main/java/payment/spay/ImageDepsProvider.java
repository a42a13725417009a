/*
 * Interface with one method that hands callers a SpayImageDeps instance.
 */
package payment.spay;

public interface ImageDepsProvider {
    SpayImageDeps getCoilImpl();
}
