// Stand-in for a library's item handed to an events.Dispatcher: a type only.
package util

interface Item
