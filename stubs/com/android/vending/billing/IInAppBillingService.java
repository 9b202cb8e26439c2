// Stand-in for the old in-app billing service interface (IInAppBillingService); the code only names
// the type.
package com.android.vending.billing;

public interface IInAppBillingService {
}
