package remote

import com.elritix.common.network.NetworkClient

/** The backend side of a module's store: the client its services are created from. */
class RemoteSource(val client: NetworkClient)
