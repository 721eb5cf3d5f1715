/*
 * Evaluates an arithmetic string in two passes, multiply and divide before add and subtract, so
 * those operators take precedence. Each pass finds the first match, computes it as Doubles,
 * splices the result text back in and searches again until nothing matches.
 */
@file:JvmName("ArithmeticEvaluator")

package com.fendetra.flowdriver.factories

/**
 * Unparsable or empty operands count as 0.0 instead of failing.
 */
fun String.toDoubleOrZero(): Double = this.toDoubleOrNull() ?: 0.0

fun evalExp(exp: String): String {
  val stripped = "".toRegex()
  val multiplicative = "".toRegex()
  val multiply = "\\*".toRegex()
  val additive = "".toRegex()
  val addition = "".toRegex()

  // normalise the expression before evaluating it
  var expression = stripped.replace(exp, "")

  // evaluate multiply and divide
  var uncalculatedSubExpression = multiplicative.find(expression)
  while (uncalculatedSubExpression != null) {
    val subExpression = uncalculatedSubExpression.value
    if (multiply.find(subExpression) != null) {
      // Multiply
      val (a, b) = subExpression.split(*charArrayOf()).map(String::toDoubleOrZero)
      expression = expression.replaceRange(uncalculatedSubExpression.range, (a * b).toString())
    } else {
      // Divide
      val (a, b) = subExpression.split(*charArrayOf()).map(String::toDoubleOrZero)
      // This is Double division, so dividing by 0.0 gives Infinity or NaN instead of throwing.
      expression = expression.replaceRange(uncalculatedSubExpression.range, (a / b).toString())
    }
    // The search restarts from the beginning because the replaced text shifts every later range.
    uncalculatedSubExpression = multiplicative.find(expression)
  }

  // evaluate add and subtract
  uncalculatedSubExpression = additive.find(expression)
  while (uncalculatedSubExpression != null) {
    val subExpression = uncalculatedSubExpression.value
    if (addition.find(subExpression) != null) {
      expression = expression.replaceRange(uncalculatedSubExpression.range, subExpression.add())
    } else {
      val reformed = subExpression.replace("".toRegex(), "-")
      val answer = if (reformed.contains("--")) {
        reformed.replace("--", "+").add()
      } else {
        val (a, b) = reformed.split(*charArrayOf()).map(String::toDoubleOrZero).let {
          // Three pieces mean a leading minus, so ["", "3", "2"] gives -3.0 - 2.0 = -5.0.
          if (it.size == 3) {
            -it[1] to it[2]
          } else {
            it[0] to it[1]
          }
        }
        (a - b).toString()
      }
      expression = expression.replaceRange(uncalculatedSubExpression.range, answer)
    }
    uncalculatedSubExpression = additive.find(expression)
  }

  return expression
}

/**
 * Drops a leading plus and collapses runs of plus signs, then sums the first two pieces. Fewer
 * than two pieces throws, and extra pieces are ignored.
 */
fun String.add(): String = this.replace("^\\+".toRegex(), "").replace("\\++".toRegex(), "+").let { expression ->
  expression.split(*charArrayOf()).map(
    String::toDoubleOrZero
  ).let { (a, b) -> (a + b).toString() }
}
