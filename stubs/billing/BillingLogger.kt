// Stand-in for the Facebook SDK's automatic purchase logger: its class is the crash-shield key of purchase logging.
package billing

class BillingLogger
