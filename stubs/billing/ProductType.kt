// Stand-in for Play Billing's product types as the Facebook SDK's purchase logging names them: type is the billing library's value.
package billing

enum class ProductType(@JvmField val type: String) { INAPP("inapp"), SUBS("subs") }
