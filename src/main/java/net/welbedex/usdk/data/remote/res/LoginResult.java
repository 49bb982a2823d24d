/*
 * Typed answer for do3rdLogin; carries only CommonResult's fields.
 */
package net.welbedex.usdk.data.remote.res;

public class LoginResult extends CommonResult {
}
