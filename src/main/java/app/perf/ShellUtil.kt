package app.perf

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader

object ShellUtil {
    fun exec2(command: String, isRooted: Boolean): CommandResult {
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
     * collectMode 0 or less reads no output, 2 reads only the first line of each stream, and any
     * other value reads all lines. result stays -1 for empty commands or an exception before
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

            // The exit code becomes result, and output streams are read only after the process
            // ends.
            result = process.waitFor()

            // get command result
            if (collectMode > 0) {
                successMsgReader = BufferedReader(InputStreamReader(process.inputStream))
                errorMsgReader = BufferedReader(InputStreamReader(process.errorStream))
                if (collectMode == 2) {
                    val successLine:String?= successMsgReader.readLine()
                    successMsg = successLine?.run(::listOf)
                    val errorLine :String?=  errorMsgReader.readLine()
                    errorMsg = errorLine?.run(::listOf)
                } else {
                    successMsg = successMsgReader.readLines()
                    errorMsg = errorMsgReader.readLines()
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
