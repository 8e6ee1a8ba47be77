package k3

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.useraction.database.UserActionDatabaseHolder
import local.BatchMoveTask
import remote.RemoteSource
import store.DataStore

/** The user-action dialogs' store: the backend client and the database of show times. */
class UserActionStore(context: Context, client: NetworkClient) :
    DataStore<RemoteSource, BatchMoveTask>(RemoteSource(client), BatchMoveTask(UserActionDatabaseHolder(context)))
