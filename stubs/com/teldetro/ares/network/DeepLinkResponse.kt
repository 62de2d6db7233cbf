// Stand-in for the maker SDK's deep link reply (com.teldetro.ares.network.DeepLinkResponse); the app
// only declares a property of this type.
package com.teldetro.ares.network

class DeepLinkResponse
