// Stand-in for the GMS task type app.dispatch.DispatchTask's kind-20 constructor takes.
package services;

public class ServiceTask {
}
