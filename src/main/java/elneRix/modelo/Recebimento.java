/*
 * Records payments received, lists a client's payments, and reverses a payment.
 * registrarRecebimento converts the user's amounts, looks up the payment form, checks the date and
 * inserts a row under a new code. mostrarRecebimento joins payments to their payment form, keeping
 * only those linked through recebimento_conta_receber to that client's receivable accounts.
 * estornarRecebimento marks the linked accounts unpaid before deleting the payment row. The parent
 * Shell given to the constructor is used for the messages shown.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;
import elneRix.uteis.Uteis;

import java.sql.ResultSet;
import java.util.Date;

import limasoftware.conversao.ConverteValores;

import org.eclipse.swt.widgets.Shell;

public class Recebimento {

	/**
	 * Parent for the messages; stays null when the no-argument constructor is used.
	 */
	private Shell pai;
	
	public Recebimento(Shell Pai){
		this.pai = Pai;
	}
	
	public Recebimento(){}
	
	/**
	 * registra o recebimento da(s) conta(s)
	 * @param valor
	 * @param formaPagamento
	 * @param data
	 * @param hora
	 * @param valorRecebido
	 * @return código do recebimento ou se der erro uma string vazia
	 */
	public String registrarRecebimento(String valor, String formaPagamento, Date data, String hora, String valorRecebido){
		try{
			
			// An empty string after conversion counts as an invalid value.
			valor = ConverteValores.changeValUserDb(valor);
			if (valor.length() == 0){
				new MostrarMensagem(pai, "Verifique o valor informado!");
				return "";
			}
			
			valorRecebido = ConverteValores.changeValUserDb(valorRecebido);
			if (valorRecebido.length() == 0){
				new MostrarMensagem(pai, "Verifique o valor recebido!");
				return "";
			}
			
			FormaPagamento forma = new FormaPagamento(pai);
			// A form that is not found ends the call with an empty string and no message from this
			// method.
			forma = forma.localizarFormaPagamento(formaPagamento, true);
			if (forma == null)
				return "";
			
			if (data == null){
				new MostrarMensagem(pai, "Verifique a data do pagamento!");
				return "";
			}
				
			
			
			String idRecebimento = Gerente.mostrarProximoCodigo("recebimento");
			
			// Values follow column order: code, value, form code, date, hora as a quoted literal,
			// received value; a failed insert also returns an empty string.
			if (!Gerente.executaSQL(
			new StringBuilder("insert into recebimento values(")
			.append(idRecebimento).append(",").append(valor).append(",")
			.append(forma.getCodigo()).append(",").append(Uteis.formatarDataSQL(data)).append(",'").append(literalTexto(hora))
			.append("',").append(valorRecebido).append(")").toString())){
				return "";
			}
					
			return idRecebimento;
		}catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * mostra os recebimentos de um cliente
	 * @param codigoCliente
	 */
	public ResultSet mostrarRecebimento(Integer codigoCliente){
		// Newest first: both ddata and thora are sorted descending.
		String sql = new StringBuilder("select r.ncodigo,r.nvalor,f.cnome,ddata,thora from forma_pagamento f,")
		.append("recebimento r where f.ncodigo = r.nforma_pagto and r.ncodigo in ")
		.append("(select distinct nrecebimento from conta_receber,recebimento_conta_receber where ")
		.append("nconta_receber = conta_receber.ncodigo and nrecebimento = r.ncodigo and ncliente = ").append(codigoCliente).append(')')
		.append("order by ddata desc,thora desc").toString();
		
		return Gerente.selecionaSQL(sql);
	}
	
	/**
	 * estorna um recebimento que se tornar dados sem volta <b>ATENÇÃO</b>
	 */
	public boolean estornarRecebimento(String codigoRecebimento){
		long codigo;
		try{
			codigo = Long.parseLong(codigoRecebimento.trim());
		}catch (NumberFormatException e) {
			return false;
		}
		
		//atualiza conta_receber
		Gerente.executaSQL(new StringBuilder
		("update conta_receber set npago = 0 where ncodigo in (select nconta_receber from recebimento_conta_receber where nrecebimento =")
		.append(codigo).append(")").toString());
		
		//apaga recebimento
		Gerente.executaSQL(new StringBuilder
		("delete from recebimento where ncodigo = ").append(codigo).toString());
		
		return true;
	}
	
	/**
	 * Doubles backslashes and single quotes so the text can sit inside a quoted SQL literal; d'x
	 * becomes d''x.
	 */
	private static String literalTexto(String texto){
		if (texto == null)
			return null;
		return texto.replace("\\", "\\\\").replace("'", "''");
	}
}
