// Stand-in for Google Pay's ApiTaskResult (com.google.android.gms.wallet.contract, not served
// here): the status and result of a Google Pay task, as its activity result contract hands them on.
package com.google.android.gms.wallet.contract

import com.google.android.gms.common.api.Status

class ApiTaskResult<T>(val result: T?, val status: Status)
