package app.perf

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.FutureTask

object ShellUtil {
    fun exec(command: String, isRooted: Boolean): CommandResult {
        // Collect mode 1 reads every line of stdout and stderr.
        return execCommands(arrayOf(command), isRooted, 1)
    }

    fun execWithMode(
        command: String,
        isRooted: Boolean,
        collectMode: Int,
    ): CommandResult {
        return execCommands(arrayOf(command), isRooted, collectMode)
    }

    /**
     * collectMode 0 or less keeps no output, 2 keeps only the first line of each stream, and any
     * other value keeps all lines. result stays -1 for empty commands or an exception before
     * waitFor.
     */
    fun execCommands(
        commands: Array<String>?,
        isRooted: Boolean, collectMode: Int
    ): CommandResult {
        var result = -1
        if (commands.isNullOrEmpty()) {
            return CommandResult(result, null, null)
        }

        var process: Process? = null
        var os: DataOutputStream? = null
        var successMsgReader: BufferedReader? = null
        var errorMsgReader: BufferedReader? = null
        var successMsg: List<String>? = null
        var errorMsg: List<String>? = null

        try {
            // All commands go through stdin of a single sh or su process, so they run in one
            // shell.
            process = Runtime.getRuntime().exec(if (isRooted) "su" else "sh")
            os = DataOutputStream(process.outputStream)
            for (command in commands) {
                os.write(command.toByteArray())
                os.writeBytes("\n")
                os.flush()
            }
            // The shell must get exit, otherwise waitFor would not return.
            os.writeBytes("exit\n")
            os.flush()

            // Both output streams are drained before waitFor, stderr on a thread of its own, so a
            // full pipe never blocks the shell. The exit code then becomes result.
            successMsgReader = BufferedReader(InputStreamReader(process.inputStream))
            errorMsgReader = BufferedReader(InputStreamReader(process.errorStream))
            val errorLines = FutureTask(errorMsgReader::readLines).also { Thread(it).start() }
            val successLines = successMsgReader.readLines()
            result = process.waitFor()

            // get command result
            if (collectMode > 0) {
                if (collectMode == 2) {
                    val successLine:String?= successLines.firstOrNull()
                    successMsg = successLine?.run(::listOf)
                    val errorLine :String?=  errorLines.get().firstOrNull()
                    errorMsg = errorLine?.run(::listOf)
                } else {
                    successMsg = successLines
                    errorMsg = errorLines.get()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
                successMsgReader?.close()
                errorMsgReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // destroy runs even when execution or reading throws.
            process?.destroy()
        }
        return CommandResult(result, successMsg, errorMsg)
    }
}
