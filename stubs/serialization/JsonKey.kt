// Stand-in for com.google.gson.annotations.SerializedName: a typealias of the real one.
package serialization

typealias JsonKey = com.google.gson.annotations.SerializedName
