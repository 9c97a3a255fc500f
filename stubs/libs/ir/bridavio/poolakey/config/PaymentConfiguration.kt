// Stand-in for Poolakey's PaymentConfiguration (see ir.bridavio.poolakey.Payment).
package ir.bridavio.poolakey.config

class PaymentConfiguration(val localSecurityCheck: SecurityCheck)
