/*
 * Pairs an activity component with a task id and compares both, so TopAppPoller can tell when the
 * foreground component or task changes.
 */
package applock;

import android.content.ComponentName;

/**
 * 组件对应的任务
 */
public class ComponentWithTaskId {
	private ComponentName component;
	private int taskId;

	public ComponentWithTaskId(ComponentName component, int taskId) {
		super();
		// Null is rejected because toString, hashCode and equals all dereference the component.
		if (component == null) {
			throw new IllegalArgumentException("component can't be null when new ComponentWithTaskId(...)");
		}
		this.component = component;
		this.taskId = taskId;
	}


	public ComponentWithTaskId(String packageName, 
			String cls, int taskId) {
		super();
		// Null names become empty strings, so this constructor does not throw on them;
		// TopAppDetector uses it with an empty class name and task id -1.
		if (packageName == null) {
			packageName = "";
		}
		if (cls == null) {
			cls = "";
		}
		this.component = new ComponentName(packageName, cls);
		this.taskId = taskId;
	}

	public ComponentName getComponent() {
		return component;
	}

	public int getTaskId() {
		return taskId;
	}

	@Override
	public String toString() {
		return "ComponentWithTaskId{" + component.getPackageName() + "/"
				+ component.getClassName() + ", " + taskId + "}";
	}

	@Override
	public int hashCode() {
		// Matches equals, since equal objects share both component and task id and so give the
		// same sum.
		return this.component.hashCode() + taskId;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ComponentWithTaskId) {
			ComponentWithTaskId other = (ComponentWithTaskId) o;
			return this.component.equals(other.component)
					&& this.taskId == other.taskId;
		}
		return false;
	}
}
