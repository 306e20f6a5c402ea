/*
 * Holds a shell command's exit code plus its captured stdout and stderr lines.
 */
package app.perf

class CommandResult(var result:Int,val successMsg:List<String>?,val errorMsg:List<String>?) {
    override fun toString(): String {
        return "result=$result, successMsg=$successMsg, errorMsg=$errorMsg"
    }
}
