/*
 * Enrollment stages, chosen by EnrollmentActivityHandler from face detection reports.
 */
package applock;

public enum EnrollmentState
{
	Initialized, OutOfPosition, Detected, Recognized
}
