/*
 * Timer task whose run only prints a fixed liveness message to standard output; the constructor
 * argument is ignored.
 */
package app.status;

import com.briredex.quartercomplaintIT.notification.FirebaseDataReceiver;

import java.util.TimerTask;

public class HeartbeatTask extends TimerTask{

	 public HeartbeatTask(FirebaseDataReceiver firebaseDataReceiver) {

	 }
	 public void run() 
	 {
	     System.out.println("isAppRunning=" + "app is working");
	}

}
