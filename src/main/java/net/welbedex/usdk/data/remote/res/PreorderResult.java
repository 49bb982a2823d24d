/*
 * Typed answer for both payment calls; only CommonResult's fields.
 */
package net.welbedex.usdk.data.remote.res;

public class PreorderResult extends CommonResult {
}
