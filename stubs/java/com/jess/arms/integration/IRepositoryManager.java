// Stand-in for MVPArms (me.jessyan:arms, not served): integration.IRepositoryManager (the app uses the type only).
package com.jess.arms.integration;

public interface IRepositoryManager {
}
