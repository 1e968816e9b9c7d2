package com.sina.weibo.sdk.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class BackgroundTask<Params, Progress, Result>
{
  volatile int status = BackgroundTask.Status.PENDING;
  int threadPriority = 5;
  Params[] params;
  
  Handler mainHandler = new Handler(Looper.getMainLooper())
  {
    @Override
	public final void handleMessage(Message message) 
    {
      TaskResult taskResult = (TaskResult)message.obj;
      if (message.what == 1) {
        taskResult.task.onPostExecute(taskResult.data[0]);
        taskResult.task.status = BackgroundTask.Status.FINISHED;
        message.obj = null;
	  }
	}
  };
  
  final PriorityCallable<Params, Result> worker = new PriorityCallable<Params, Result>((byte) 0)
  {
    @Override
	public final Result call() {
      android.os.Process.setThreadPriority(threadPriority);
      return doInBackground();
	}
	};
	
  public final FutureTask<Result> future = new FutureTask(this.worker)
   {
    protected final void done() {
      Object result = null;
      try {
        result = get();
      } catch (Exception e) {
        // cancelled or failed: deliver no result
      }
      mainHandler.obtainMessage(1, new TaskResult(BackgroundTask.this, new Object[] { result })).sendToTarget();
	}
	
 };

  protected abstract Result doInBackground();

  protected void onPostExecute(Result result) {}
  
  private static final class TaskResult<Data>
  {
    final BackgroundTask task;
    final Data[] data;

    TaskResult(BackgroundTask task, Data... args)
    {
      this.task = task;
      this.data = args;
    }
  }
  
  public static final class Status
  {
    public static final int  PENDING = 1;
    public static final int  RUNNING = 2;
    public static final int  FINISHED= 3;
    private static final int[] VALUES = new int[] { PENDING, RUNNING, FINISHED };

    public static int[] values()
    {
      return (int[]) VALUES.clone();
    }
    
    protected Status()
    {
    }
    
  }

  private abstract class PriorityFuture extends FutureTask<Result> implements Comparable<Object>
  {
    int priority;

    public PriorityFuture(PriorityCallable callable) {
      super(callable);
      priority = callable.priority;
	}
  }
  
  private static abstract class PriorityCallable<Params, Result>
    implements Callable<Result>
  {
    Params[] params;
    int priority = 10;

    private PriorityCallable() {}

    PriorityCallable(byte unused)
    {
      this();
    }
  }
}
