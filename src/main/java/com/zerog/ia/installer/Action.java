package com.zerog.ia.installer;

public abstract class Action extends InstallablePiece {
}
