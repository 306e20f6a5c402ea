/*
 * Declares no members, so implementing it adds nothing but the type itself.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

public interface ISignKey {
}
