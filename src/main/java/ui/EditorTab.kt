/*
 * Declares the editor's tab, tool mode and brush type choices.
 */
package ui

enum class EditorTab { OBJECT, TEXT, WIRE }

enum class ToolMode { AUTO, MANUAL }

enum class BrushType { BRUSH, ERASER }
