// Stand-in for an obfuscated item handed to an events.Dispatcher: a type only.
package util

interface Item
