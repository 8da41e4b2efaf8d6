/*
 * Stand-in for the ChinaUMS UnifyPay plug-in (not served by any registry): its pay-result listener
 * under the scrambled name ud37 (PayUtils sets one on u812_2.വ). ഷ(resultCode, resultMsg) is
 * called with the outcome of a payment; the stand-in only ever reports failure.
 */
package u812.ua30.ud37.ud37;

public interface ud37 {
    void ഷ(String resultCode, String resultMsg);
}
