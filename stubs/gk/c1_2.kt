// Stand-in for kotlinx.coroutines.Job (R8-renamed): a handle on the real Job.
package gk

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class c1_2(val job: Job) {
    fun isCancelled(): Boolean = job.isCancelled

    fun b(cause: CancellationException?) = job.cancel(cause)
}
