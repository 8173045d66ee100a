/*
 * Defines four test kinds: objective, subjective, coding and assignment.
 */
package in.telnodor.faculty_app.utils;

public enum TestType {

    OBJECTIVE,
    SUBJECTIVE,
    CODING,
    ASSIGNMENT

}
