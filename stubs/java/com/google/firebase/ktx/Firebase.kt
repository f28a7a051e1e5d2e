// Stands in for firebase-common-ktx's Firebase: the object the Firebase ktx extensions hang on.
package com.google.firebase.ktx

object Firebase
