/*
 * Typed answer for doInit; carries only CommonResult's fields.
 */
package net.welbedex.usdk.data.remote.res;

public class InitResult extends CommonResult {
}
