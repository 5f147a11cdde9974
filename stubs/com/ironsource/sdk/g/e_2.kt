// Stand-in for ironSource's error type: a type only, passed to failure callbacks.
package com.ironsource.sdk.g

class e_2
