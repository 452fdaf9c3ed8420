// The Facebook SDK's HTTP method under a shortened name: the SDK's own enum.
package sdk

typealias HttpMethod = com.facebook.HttpMethod
