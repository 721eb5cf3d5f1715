package com.fendetra.flowschema.catalogs.network

/**
 * Classes implementing this interface serve as the request data for network requests in this flow app
 */
interface RequestData
