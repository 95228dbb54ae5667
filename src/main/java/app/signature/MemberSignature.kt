/*
 * Holds a nullable signature string; the private constructor blocks outside construction.
 */
package app.signature

data class MemberSignature private constructor(val signature: String?)
