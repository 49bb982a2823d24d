/*
 * Typed answer for doLogout; carries only CommonResult's fields.
 */
package net.welbedex.usdk.data.remote.res;

public class LogoutResult extends CommonResult {
}
