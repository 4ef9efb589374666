// Stand-in for Google's User Messaging Platform (com.google.android.ump; not served here): a
// consent request or form error. The stand-in raises none.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
