// Stand-in for Play Core's com.google.android.play.core.tasks.Task, which no served artifact holds
// (the served app-update and review libraries use com.google.android.gms.tasks.Task): only the type.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
}
