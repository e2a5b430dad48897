// Stand-in for the Facebook SDK's Play Billing library versions.
package billing

enum class BillingClientVersion { V1, V2_V4, V5_V7 }
